// Stand-in for multiphotopicker (com.assur.multiphotopicker.model): one picked image, returned under "image_list".
package com.assur.multiphotopicker.model;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String imageId;
    public String sourcePath;
    public boolean isSelected;
}
