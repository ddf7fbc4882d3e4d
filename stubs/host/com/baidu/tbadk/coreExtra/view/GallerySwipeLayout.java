// Stand-in for the image viewer's swipe layout (com.baidu.tbadk.coreExtra.view.GallerySwipeLayout):
// the two guide setters, which keep the state they are given (the host draws the swipe-to-forum
// guide from it).
package com.baidu.tbadk.coreExtra.view;

public class GallerySwipeLayout {
    public boolean guideVisible;
    public boolean guideTouching;

    public void setGuideVisibility(boolean visible) {
        guideVisible = visible;
    }

    public void setGuideTouching(boolean touching) {
        guideTouching = touching;
    }
}
