/*
 * Plain data holder for one image folder: its path, name, image count and list of images.
 */
package cn.quavedex.dxs.library.imagepicker.util;

import java.util.ArrayList;

/**
 * 图片文件夹对象
 */
public class ImageFolder {

    public String folderPath; //文件夹路径

    public String folderName; //文件夹名称

    public int imageCount = 0;

    public ArrayList<ImageItem> images;
}
