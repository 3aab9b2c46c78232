/*
 * Holds only a list of videos, each with ids, type, title, subtitle, media URL, thumbnail and
 * cover image. Unlike the other replies here, it has no status or message field.
 */
package com.lanratro.csl.response;

import java.util.List;

public class VideoDetailResponse {
    public List<Video> result;

    public class Video {

        public String id;

        public String subtitle;

        public String gid;

        public String type;

        public String mediathumbnail;

        public String mediaurl;

        public String title;

        public String cover_image;


    }
}
