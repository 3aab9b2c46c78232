/*
 * Holds a status and a list of galleries, each with its ids, type, title, description, creation
 * date and cover image.
 */
package com.lanratro.csl.response;

import java.util.List;

public class GalleryResponse {
    public String status;
    public List<Gallery> result;

    public class Gallery  {
        public String id;
        public String gid;
        public String type;
        public String title;
        public String description;
        public String created_date;
        public String cover_image;
    }
}
