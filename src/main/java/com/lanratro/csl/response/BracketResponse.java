/*
 * Holds bracket listings split by gender. Result has Boys and Girls lists, each entry giving a
 * title, a year and its Bracket items. The top level also carries two date strings and two update
 * strings beside status and message. Only Bracket is static and Parcelable, so single brackets can
 * be passed in a Bundle while the other classes stay plain inner holders.
 */
package com.lanratro.csl.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BracketResponse {
    public String status;
    public String message;
    public String gdate;
    public String bdate;
    public String gupdates;
    public String bupdates;
    public Result result;

    public class Result {
        public List<Male> Boys = null;
        public List<Female> Girls = null;

    }

    public class Male {
        public String title;
        public String year;
        public List<Bracket> brackets = null;

    }

    public class Female {
        public String title;
        public String year;
        public List<Bracket> brackets = null;

    }

    /**
     * Declared static, so it needs no enclosing BracketResponse and can hold the static CREATOR
     * field that Parcelable requires.
     */
    public static class Bracket implements Parcelable{
        public String id;
        public String gender;
        public String age;
        public String code;
        public String bracketcode;
        public String bracket;
        public String year;
        public String type;
        public String filecode;


        /**
         * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
         * field means changing both methods together, or values shift into the wrong fields.
         */
        protected Bracket(Parcel in) {
            id = in.readString();
            gender = in.readString();
            age = in.readString();
            code = in.readString();
            bracketcode = in.readString();
            bracket = in.readString();
            year = in.readString();
            type = in.readString();
            filecode = in.readString();
        }

        /**
         * Lets the Android framework rebuild Bracket objects and arrays when unparcelling them.
         */
        public static final Creator<Bracket> CREATOR = new Creator<Bracket>() {
            @Override
            public Bracket createFromParcel(Parcel in) {
                return new Bracket(in);
            }

            @Override
            public Bracket[] newArray(int size) {
                return new Bracket[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero means no file descriptors or other special objects are held; all nine fields
            // are strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(gender);
            dest.writeString(age);
            dest.writeString(code);
            dest.writeString(bracketcode);
            dest.writeString(bracket);
            dest.writeString(year);
            dest.writeString(type);
            dest.writeString(filecode);
        }
    }

}
