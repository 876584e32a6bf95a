// Stand-in for the SenseTime mobile SDK (com.sensetime.stmobile, not served by any registry): the faces, hands and mask found in one frame, with the rotate and mirror helpers.
package com.sensetime.stmobile.model;

public class STHumanAction {
    public int faceCount;
    public STMobileFaceInfo[] faces = new STMobileFaceInfo[0];
    public int handCount;
    public STMobileHandInfo[] hands = new STMobileHandInfo[0];
    private STImage image;

    public STImage getImage() {
        return image;
    }

    /**
     * Turns every point and box of an image width x height clockwise by rotation quarter turns (1,
     * 2 or 3; anything else leaves the result unturned). rotateBackground is accepted for the
     * callers' sake; the mask is not turned. Returns a new result; null in gives null out.
     */
    public static STHumanAction humanActionRotate(int width, int height, int rotation, boolean rotateBackground, STHumanAction action) {
        if (action == null) {
            return null;
        }
        STHumanAction result = copy(action);
        int turns = rotation == 1 || rotation == 2 || rotation == 3 ? rotation : 0;
        for (STMobileFaceInfo face : result.faces) {
            if (face == null) {
                continue;
            }
            if (face.face106 != null) {
                STMobile106 f = face.face106;
                face.face106 = new STMobile106(rotate(f.getRect(), width, height, turns), f.getScore(),
                        rotate(f.getPointsArray(), width, height, turns), f.getVisibilityArray(), f.getYaw(), f.getPitch(),
                        f.getRoll(), f.getEyeDist(), f.getID());
            }
            face.extraFacePoints = rotate(face.extraFacePoints, width, height, turns);
        }
        for (STMobileHandInfo hand : result.hands) {
            if (hand == null) {
                continue;
            }
            hand.handRect = rotate(hand.handRect, width, height, turns);
            hand.keyPoints = rotate(hand.keyPoints, width, height, turns);
            hand.extra2dKeyPoints = rotate(hand.extra2dKeyPoints, width, height, turns);
        }
        return result;
    }

    /**
     * Flips every point and box left to right within width. Returns a new result; null in gives
     * null out.
     */
    public static STHumanAction humanActionMirror(int width, STHumanAction action) {
        if (action == null) {
            return null;
        }
        STHumanAction result = copy(action);
        for (STMobileFaceInfo face : result.faces) {
            if (face == null) {
                continue;
            }
            if (face.face106 != null) {
                STMobile106 f = face.face106;
                face.face106 = new STMobile106(mirror(f.getRect(), width), f.getScore(), mirror(f.getPointsArray(), width),
                        f.getVisibilityArray(), f.getYaw(), f.getPitch(), f.getRoll(), f.getEyeDist(), f.getID());
            }
            face.extraFacePoints = mirror(face.extraFacePoints, width);
        }
        for (STMobileHandInfo hand : result.hands) {
            if (hand == null) {
                continue;
            }
            hand.handRect = mirror(hand.handRect, width);
            hand.keyPoints = mirror(hand.keyPoints, width);
            hand.extra2dKeyPoints = mirror(hand.extra2dKeyPoints, width);
        }
        return result;
    }

    private static STHumanAction copy(STHumanAction action) {
        STHumanAction result = new STHumanAction();
        result.faceCount = action.faceCount;
        result.handCount = action.handCount;
        result.image = action.image;
        result.faces = new STMobileFaceInfo[action.faces.length];
        for (int i = 0; i < action.faces.length; i++) {
            STMobileFaceInfo src = action.faces[i];
            if (src != null) {
                STMobileFaceInfo face = new STMobileFaceInfo();
                face.face106 = src.face106;
                face.extraFacePoints = src.extraFacePoints;
                result.faces[i] = face;
            }
        }
        result.hands = new STMobileHandInfo[action.hands.length];
        for (int i = 0; i < action.hands.length; i++) {
            STMobileHandInfo src = action.hands[i];
            if (src != null) {
                STMobileHandInfo hand = new STMobileHandInfo();
                hand.handRect = src.handRect;
                hand.handAction = src.handAction;
                hand.keyPoints = src.keyPoints;
                hand.extra2dKeyPointsCount = src.extra2dKeyPointsCount;
                hand.extra2dKeyPoints = src.extra2dKeyPoints;
                result.hands[i] = hand;
            }
        }
        return result;
    }

    private static STPoint rotate(STPoint p, int width, int height, int turns) {
        switch (turns) {
            case 1:
                return new STPoint(height - p.getY(), p.getX());
            case 2:
                return new STPoint(width - p.getX(), height - p.getY());
            case 3:
                return new STPoint(p.getY(), width - p.getX());
            default:
                return new STPoint(p.getX(), p.getY());
        }
    }

    private static STPoint[] rotate(STPoint[] points, int width, int height, int turns) {
        if (points == null) {
            return null;
        }
        STPoint[] result = new STPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = points[i] == null ? null : rotate(points[i], width, height, turns);
        }
        return result;
    }

    private static STRect rotate(STRect rect, int width, int height, int turns) {
        if (rect == null) {
            return null;
        }
        STPoint a = rotate(new STPoint(rect.left, rect.top), width, height, turns);
        STPoint b = rotate(new STPoint(rect.right, rect.bottom), width, height, turns);
        return new STRect((int) Math.min(a.getX(), b.getX()), (int) Math.min(a.getY(), b.getY()),
                (int) Math.max(a.getX(), b.getX()), (int) Math.max(a.getY(), b.getY()));
    }

    private static STPoint[] mirror(STPoint[] points, int width) {
        if (points == null) {
            return null;
        }
        STPoint[] result = new STPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = points[i] == null ? null : new STPoint(width - points[i].getX(), points[i].getY());
        }
        return result;
    }

    private static STRect mirror(STRect rect, int width) {
        if (rect == null) {
            return null;
        }
        return new STRect(width - rect.right, rect.top, width - rect.left, rect.bottom);
    }
}
