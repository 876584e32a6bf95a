/*
 * Adds an asGif2 request type through Glide's extension annotations. Requests built with it are
 * typed to FrameEngineSequenceDrawable and carry decodeOptions, so Glide only uses decoders
 * producing that class.
 */
package huya.com.image.loader;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideType;
import com.bumptech.glide.request.RequestOptions;
import com.dallevex.fastermill.FrameEngineSequenceDrawable;

@GlideExtension
public class GlideGifExtension {

    private static final RequestOptions decodeOptions = RequestOptions.decodeTypeOf(FrameEngineSequenceDrawable.class);

    private GlideGifExtension() {
    }

    @GlideType(FrameEngineSequenceDrawable.class)
    public static void asGif2(RequestBuilder<FrameEngineSequenceDrawable> requestBuilder) {
        requestBuilder.apply(decodeOptions);
    }
}
