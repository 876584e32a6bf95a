/*
 * Keeps NiMoRenderChannel objects keyed by url string, in insertion order, and hands them out,
 * creating one when none is stored under the key. Each public method locks on the pool instance,
 * so callers on different threads are serialized, and nested calls re-enter the same monitor.
 * obtainChannel looks up the stream's url first, then falls back to the newest channel if it
 * matches that url, and otherwise creates one. obtainChannelByUri always gets its channel from
 * createChannel and then attaches the uri. removeChannel refuses to drop a channel that reports
 * itself connected.
 */
package huya.com.nimoplayer.mediacodec.decode;

import android.text.TextUtils;

import huya.com.nimoplayer.mediacodec.bean.NiMoStream;
import huya.com.nimoplayer.mediacodec.bean.NiMoVideoUri;
import huya.com.nimoplayer.utils.NiMoLogManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class NiMoRenderChannelPool {

	private static final String TAG = "NiMoRenderChannelPool";

	/**
	 * Insertion order matters because getLastChannel treats the final entry as the most recently
	 * added one. A null key is possible when obtainChannelByUri passes a null url to
	 * createChannel.
	 */
	private Map<String, NiMoRenderChannel> channels  = new LinkedHashMap<>();

	public NiMoRenderChannelPool(){

	}

	/**
	 * Walks every entry and keeps the last value seen, so the cost grows with the pool size. An
	 * empty pool gives null.
	 */
	public NiMoRenderChannel getLastChannel() {
		synchronized(this) {
			NiMoRenderChannel ch = null;
			for (Map.Entry<String, NiMoRenderChannel> en : channels.entrySet()) {
				ch = en.getValue();
			}
			return ch;
		}
	}

	public NiMoRenderChannel obtainChannel(NiMoStream stream) {
		synchronized(this) {
			if (stream != null) {
				String url = stream.getUrl();
				NiMoRenderChannel channel = getChannel(url);
				if (channel == null) {
					// Fall back to the most recently added channel if it matches the url
					channel = getLastChannel();
					// Reached only when no entry is keyed by this exact url. A matching newest
					// channel is returned without being stored under the new key.
					if(channel != null && channel.matchesUrl(stream.getUrl())){
						NiMoLogManager.debug(TAG, "channel is null and reuse exist channel");
						return channel;
					}
					NiMoLogManager.debug(TAG, "recreate  channel");
					// Stores the new channel under the stream's url, so the next call with the
					// same url hits the lookup in getChannel.
					return createChannel(stream.getUrl());
				}else{
					NiMoLogManager.debug(TAG, "reuse exist channel");
					return channel;
				}
			} else {
				NiMoLogManager.info(TAG, "Failed create channel by NULL stream!!");
			}
			return null;
		}
	}


	public NiMoRenderChannel obtainChannelByUri(NiMoVideoUri uri) {
		synchronized(this) {
			NiMoRenderChannel channel = null;
			if (uri != null) {
				// Covers both a null and an empty url. Every branch below ends in
				// createChannel(uri.getUrl()), so an entry already under that key is reused rather
				// than replaced.
				if(TextUtils.isEmpty(uri.getUrl())){
					channel = getLastChannel();
					if(channel != null && uri.getUrl() != null && channel.matchesUrl(uri.getUrl())){
						NiMoLogManager.debug(TAG, "Invalid url find match Stream recreate channel");
						channel = createChannel(uri.getUrl());
					}else{
						channel = createChannel(uri.getUrl());
						NiMoLogManager.debug(TAG, "createRenderChannelByUri recreate channel");
					}

				}else{
					NiMoLogManager.debug(TAG, "createRenderChannelByUri recreate channel");
					channel = createChannel(uri.getUrl());
				}
				// Runs for every non-null uri, whether the channel was just created or already
				// stored.
				channel.setVideoUri(uri);
			} else {
				NiMoLogManager.info(TAG, "Failed create channel by NULL url!!");
			}
			return channel;
		}
	}
	public NiMoRenderChannel getChannel(String url) {
		synchronized(this) {
			return channels.get(url);
		}
	}

	/**
	 * Create-if-absent: a second call with the same url returns the stored channel and leaves the
	 * map size unchanged.
	 */
	public NiMoRenderChannel createChannel(String url) {
		synchronized(this) {
			NiMoLogManager.debug(TAG, "createRenderChannelIfNeed:%s  size:%d", url, channels.size());
			NiMoRenderChannel channel = getChannel(url);
			if (channel == null) {
				channel = new NiMoRenderChannel();
				channels.put(url, channel);
				NiMoLogManager.info(TAG, "createRenderChannel:%s  size:%d", url, channels.size());
			}else{
				NiMoLogManager.debug(TAG, "createRenderChannelIfNeed reuse channel");
			}
			return channel;
		}
	}

	/**
	 * Gives false when nothing is stored under the url or when the channel is connected, and
	 * leaves the map untouched in both cases.
	 */
	public boolean removeChannel(String url) {
		synchronized(this) {
			NiMoRenderChannel channel = getChannel(url);
			if (channel == null) {
				NiMoLogManager.warn(TAG, "remove fail:channel is null");
				return false;
			}
			if (channel.isConnected()) {
				NiMoLogManager.warn(TAG, "remove fail:channel isConnected");
				return false;
			}
			channels.remove(url);
			NiMoLogManager.debug(TAG, "removeVideoChannel:%s size:%d", url, channels.size());
		}
		// Reached only after the entry was removed inside the lock.
		return true;
	}
}
