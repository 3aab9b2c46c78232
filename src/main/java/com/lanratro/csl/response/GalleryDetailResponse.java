/*
 * Holds the media items of one gallery, each with an id, a gid, titles, a media URL and a type.
 * Unlike the other responses, it has no status field.
 */
package com.lanratro.csl.response;

import java.util.List;

public class GalleryDetailResponse {
    public List<Gallery> result;

    public class Gallery{
      public String id;
        public String gid;
        public String title;
        public String subtitle;
        public String mediaurl;
        public String type;

    }
}
