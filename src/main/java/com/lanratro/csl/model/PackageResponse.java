/*
 * Holds a three-level package reply: each package has a name and details, each detail a car and
 * models, and each model a price.
 */
package com.lanratro.csl.model;

import java.util.List;

public class PackageResponse {
    String message, status;
    public List<Packages> packages;


    public class Packages {
        public String name;
        public List<Details> details;
    }

    public class Details {
        public String car;
        public List<Models> models;
    }

    public class Models {
        public String model, price;
        String additional, package_id, tocity;
    }
}
