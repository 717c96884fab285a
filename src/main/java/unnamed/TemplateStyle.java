/*
 * Holds a single optional background colour and is built through Builder.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

public class TemplateStyle {
    public ColorDrawable mainBackgroundColor;

    public static class Builder {
        public TemplateStyle style = new TemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable color) {
            style.mainBackgroundColor = color;
            return this;
        }

        public TemplateStyle build() {
            // Returns the builder's own instance rather than a copy, so later with calls still
            // change a style that was already built.
            return style;
        }
    }
}
