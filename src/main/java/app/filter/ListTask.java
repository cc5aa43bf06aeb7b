/*
 * Main-thread task that applies the requested list style to the top activity: "white" calls
 * ListPolicy.whitelist and "black" calls ListPolicy.blacklist; any other style does nothing.
 */
package app.filter;

import com.blankj.utilcode.util.ActivityUtils;

import app.model.StyleConfig;
import app.model2.ListPolicy;

final class ListTask implements Runnable {
    final StyleConfig styleConfig;

    ListTask(StyleConfig styleConfig) {
        this.styleConfig = styleConfig;
    }

    public final void run() {
        String style = styleConfig.getStyle();
        int hashCode = style.hashCode();
        // The hash values only preselect a branch; the equals checks decide.
        if (hashCode != 93818879) {
            if (hashCode == 113101865 && style.equals("white")) {
                ListPolicy.whitelist(ActivityUtils.getTopActivity());
            }
        } else if (style.equals("black")) {
            ListPolicy.blacklist(ActivityUtils.getTopActivity());
        }
    }
}
