/*
 * Empty implementation of IChangeStreamCallBack that declares no members of its own.
 */
package huya.com.nimoplayer.mediacodec.manager;

import huya.com.nimoplayer.mediacodec.decode.IChangeStreamCallBack;

class NiMoStreamCallBackImpl implements IChangeStreamCallBack {
}
