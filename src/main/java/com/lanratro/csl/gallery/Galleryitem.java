/*
 * Plain holder for one image string, exposed through getImg and setImg.
 */
package com.lanratro.csl.gallery;

public class Galleryitem {

	String img;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	
	
	
}
