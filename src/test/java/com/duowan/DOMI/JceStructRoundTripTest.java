/*
 * Round-trips the app's protocol structs through JceOutputStream, JceInputStream and UniPacket.
 * The first test writes a response with a return code, a list of comments and a map of posts, then
 * reads it into a fresh instance. The second writes tags and fields the reader has no place for
 * and reads a list of the richer message struct as the leaner one. The third encodes and decodes a
 * packet with a named struct and a named int.
 */
package com.duowan.DOMI;

import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The JCE stand-in (stubs/com/duowan/taf/jce) and the WUP packet (stubs/com/duowan/jce/wup) with
 * the app's own protocol structs.
 */
public class JceStructRoundTripTest {

    /**
     * The topic list holds 5000000000, which is above the int range, so the round trip must keep
     * it as a long.
     */
    private static PostInfo post(long id, String content) {
        PostInfo post = new PostInfo();
        post.lPostId = id;
        post.lChannelId = 7L;
        post.sPostContent = content;
        post.vTopicId = new ArrayList<>();
        post.vTopicId.add(3L);
        post.vTopicId.add(5000000000L);
        return post;
    }

    /** A struct with a nested struct, a list of structs and a map of structs comes back equal. */
    @Test
    public void nestedStructListAndMapRoundTrip() {
        CommentInfo comment = new CommentInfo();
        comment.lCommentId = 42L;
        // A non-ASCII string must survive encoding unchanged, and the next line checks a negative
        // long.
        comment.sCommentContent = "第一条评论";
        comment.lFromUid = -1L;
        ArrayList<CommentInfo> comments = new ArrayList<>();
        comments.add(comment);
        // An all-default comment sits next to the filled one, and its tAccountInfo must still be
        // null after reading.
        comments.add(new CommentInfo());
        HashMap<String, PostInfo> posts = new HashMap<>();
        posts.put("1", post(1L, "hello"));
        posts.put("2", post(2L, ""));
        GetCommentSystemInfoRsp sent = new GetCommentSystemInfoRsp(new CommonRetCode(0, "ok"), comments, posts);

        GetCommentSystemInfoRsp got = new GetCommentSystemInfoRsp();
        got.readFrom(new JceInputStream(sent.toByteArray()));

        // Compares the whole tree, including the nested list and map, through the struct's equals.
        assertEquals(sent, got);
        assertEquals("第一条评论", got.vCommentInfo.get(0).sCommentContent);
        assertEquals(5000000000L, (long) got.mPostInfo.get("1").vTopicId.get(1));
        assertNull(got.vCommentInfo.get(1).tAccountInfo);
    }

    /** Fields, nested structs and lists the reader does not know are stepped over. */
    @Test
    public void readerSkipsUnknownTags() {
        MyGroupMsgIDVx rich = new MyGroupMsgIDVx();
        rich.lChannelId = 11L;
        rich.lMaxMsgID = 99L;
        rich.sSenderNick = "nick";
        rich.iMsgStatus = 2;
        rich.vAtMsgId = new ArrayList<>();
        rich.vAtMsgId.add(98L);
        rich.sExtraContent = "extra";
        ArrayList<MyGroupMsgIDVx> list = new ArrayList<>();
        list.add(rich);
        list.add(rich);
        JceOutputStream os = new JceOutputStream();
        // Tag 0 holds a struct the reader never asks for, so reading tag 1 has to skip past it
        // first.
        os.write(new CommonRetCode(5, "unknown to the reader"), 0);
        os.write(list, 1);
        os.write("after", 2);

        JceInputStream is = new JceInputStream(os.toByteArray());
        ArrayList<MyGroupMsgID> proto = new ArrayList<>();
        // The one-element prototype list tells read which element type to decode the list into.
        proto.add(new MyGroupMsgID());
        ArrayList<MyGroupMsgID> lean = is.read(proto, 1, true);
        // Tag 2 still reads correctly, which shows that skipping the unknown fields inside each
        // element left the stream in the right place.
        assertEquals("after", is.readString(2, true));
        assertEquals(2, lean.size());
        assertEquals(11L, lean.get(1).lChannelId);
        assertEquals(99L, lean.get(1).lMaxMsgID);
        assertEquals("nick", lean.get(1).sSenderNick);
        // Tag 3 was never written, so with required false the default 7 comes back.
        assertEquals(7, is.read(7, 3, false));
    }

    /** A WUP packet keeps servant, function, request id and its named values. */
    @Test
    public void uniPacketRoundTrip() {
        GetPostShareLinkReq req = new GetPostShareLinkReq(new UserId(), 1L, 2L, 3L, 0);
        req.tId.lDomiId = 12345L;
        UniPacket packet = new UniPacket();
        packet.setServantName("domiui");
        packet.setFuncName("getPostShareLink");
        packet.setRequestId(17);
        packet.put("tReq", req);
        packet.put("iCode", 0);

        UniPacket got = new UniPacket();
        got.decode(packet.encode());

        assertEquals("domiui", got.getServantName());
        assertEquals("getPostShareLink", got.getFuncName());
        assertEquals(17, got.getRequestId());
        // getByClass decodes the named value into the prototype instance passed, which must then
        // equal the request that was put.
        assertEquals(req, got.getByClass("tReq", new GetPostShareLinkReq()));
        assertEquals(Integer.valueOf(0), got.get("iCode", -1));
        // A name the packet lacks gives back the default passed, here -1.
        assertEquals(Integer.valueOf(-1), got.get("absent", -1));
    }
}
