/*
 * Plain holder for one wallpaper item's category name, image name, image URL and thumbnail string,
 * each starting as "".
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal;

public class wallpaperitem {
	/**
	 * All four fields are public, so code can read them directly and skip the getters, and the
	 * default constructor leaves each one as "".
	 */
	public String catname="";
	public String imagename="";
	public String imageurl="";
	public String thumb="";



	public String getCatname() {
		return this.catname;
	}

	public String getImagename() {
		return this.imagename;
	}

	public String getImageurl() {
		return this.imageurl;
	}

	public String getThumb() {
		return this.thumb;
	}

	public void setCatname(String catnameVar) {
		this.catname = catnameVar;
	}

	public void setImagename(String imagenameVar) {
		this.imagename = imagenameVar;
	}

	public void setImageurl(String imageurlVar) {
		this.imageurl = imageurlVar;
	}

	public void setThumb(String thumbVar) {
		this.thumb = thumbVar;
	}
}
