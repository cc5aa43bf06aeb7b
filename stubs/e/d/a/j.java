// Stand-in name: Glide's RequestBuilder under the short name the app's code calls: a(options) is
// apply, a(imageView) is into; hands on to Glide 4.12.
package e.d.a;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

public final class j<T> {
    private RequestBuilder<T> builder;

    j(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public j<T> a(BaseRequestOptions<?> options) {
        builder = builder.apply(options);
        return this;
    }

    public void a(ImageView view) {
        builder.into(view);
    }
}
