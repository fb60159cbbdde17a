// Stand-in for Google's native templates NativeTemplateStyle (+Builder): a style with nothing set.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
