/*
 * Process-wide pool of decoders kept in a static copy-on-write list. obtainDecoder first releases
 * and removes every inactive decoder, then looks for an inactive one of the requested type. If
 * none is found it builds a GPU or CPU decoder. Either way the result is marked active and stays
 * in the list until it is set inactive and a later sweep removes it.
 */
package huya.com.nimoplayer.mediacodec.decode;

import huya.com.nimoplayer.utils.NiMoLogManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NiMoDecodePool {


    private static final String TAG = "NiMoDecodePool";
    private static List<NiMoBaseDecode> decoders = new CopyOnWriteArrayList<>();

    /**
     * 获取一个没有被使用的解码器,如果没有找到则创建一个
     */
    public static NiMoBaseDecode obtainDecoder(int decodeType) {

        NiMoLogManager.debug(TAG, "createDecoderIfNeed %d", decodeType);
        NiMoBaseDecode decode = findIdleDecoder(decodeType);
        if (decode != null) {
            decode.setActive(true);
            return decode;
        }

        //创建一个
        switch (decodeType) {
            case NiMoDecodeType.DECODER_GPU:
                decode = new NiMoGPUDecoder();
                break;
            case NiMoDecodeType.DECODER_CPU:
                decode = new NiMoCPUDecode();
                break;
        }

        NiMoLogManager.verbose(TAG, "createDecoder");
        decode.setActive(true);
        decoders.add(decode);
        return decode;
    }

    /**
     * 回收已经不使用的解码器
     */
    private static void releaseIdleDecoders() {
        // Walks backwards and removes by object; the copy-on-write list tolerates removal during
        // the walk.
        for (int i = decoders.size() - 1; i >= 0; i--) {
            NiMoBaseDecode decode = decoders.get(i);
            if (!decode.isActive()) {
                decode.release();
                decoders.remove(decode);
            }
        }
    }

    /**
     * 按照解码类型，寻找空闲的解码器
     */
    private static NiMoBaseDecode findIdleDecoder(int decodeType) {
        //释放所有空闲的解码器
        releaseIdleDecoders();
        // The sweep has just dropped every decoder that was inactive, so a match below exists only
        // if one became inactive after the sweep.
        int size = decoders.size();
        NiMoLogManager.debug(TAG, "NiMoDecodePool size:%d", size);
        for (int i = 0; i < size; i++) {
            //未被使用且解码类型一致
            NiMoBaseDecode decode = decoders.get(i);
            if (!decode.isActive() && decodeType == decode.getType()) {
                return decode;
            }
        }
        return null;
    }

}
