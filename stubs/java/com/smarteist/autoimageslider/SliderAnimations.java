// Stand-in for the autoimageslider library's SliderAnimations: page-change animations (only stored).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
