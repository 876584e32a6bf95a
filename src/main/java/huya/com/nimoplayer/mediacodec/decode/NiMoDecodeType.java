package huya.com.nimoplayer.mediacodec.decode;

/**
 * 解码类型定义，如果后续有新的类型，请修改NiMoDecodePool中的obtainDecoder方法，增加对应的解码器
 */
public class NiMoDecodeType {

    /**
     * 使用cpu解码
     */
    public final static int DECODER_CPU = 1;
    /**
     * 使用SurfaceView+OpenGL解码
     */
    public final static int DECODER_GPU = 2;
}
