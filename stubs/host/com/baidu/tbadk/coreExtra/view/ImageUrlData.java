// Stand-in for the host's image model (com.baidu.tieba; name our choice): the image URL.
package com.baidu.tbadk.coreExtra.view;

public class ImageUrlData {
    public String imageUrl;

    public ImageUrlData(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
