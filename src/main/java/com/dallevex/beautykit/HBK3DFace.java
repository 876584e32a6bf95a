/*
 * Data holder for a 3D face mesh: vertex, normal and texture-coordinate arrays with a vertex
 * count, triangle indices with a triangle count, three float matrices (mProjM, mViewM,
 * mFaceTransform), and blend-shape values as both an array with a count and a string. The fields
 * are public, and the getters and setters only read or replace references, so counts are never
 * checked against array lengths.
 */
package com.dallevex.beautykit;

public class HBK3DFace {
    public float[] mVertexs;
    public int mVertexCount;
    public float[] mNormals;
    public float[] mTextureCoords;
    /**
     * Indices are Java shorts, so only values up to 32767 are positive; a larger vertex index
     * reads as negative here.
     */
    public short[] mTriangleIndices;
    public int mTriangleCount;
    public float[] mProjM;
    public float[] mViewM;
    public float[] mFaceTransform;
    public float[] mBlendShapes;
    public int mBlendshapeCount;
    /**
     * Reached through getBlendShapes and setBlendShapes, whose names lack the m prefix; the float
     * array uses getmBlendShapes instead.
     */
    public String sBlendShapes;

    public float[] getmVertexs() {
        return mVertexs;
    }

    /**
     * Stores the caller's array itself rather than a copy, so later edits to that array show
     * through this object.
     */
    public void setmVertexs(float[] mVertexs) {
        this.mVertexs = mVertexs;
    }

    public int getmVertexCount() {
        return mVertexCount;
    }

    public void setmVertexCount(int mVertexCount) {
        this.mVertexCount = mVertexCount;
    }

    public float[] getmNormals() {
        return mNormals;
    }

    public void setmNormals(float[] mNormals) {
        this.mNormals = mNormals;
    }

    public float[] getmTextureCoords() {
        return mTextureCoords;
    }

    public void setmTextureCoords(float[] mTextureCoords) {
        this.mTextureCoords = mTextureCoords;
    }

    public short[] getmTriangleIndices() {
        return mTriangleIndices;
    }

    public void setmTriangleIndices(short[] mTriangleIndices) {
        this.mTriangleIndices = mTriangleIndices;
    }

    public int getmTriangleCount() {
        return mTriangleCount;
    }

    public void setmTriangleCount(int mTriangleCount) {
        this.mTriangleCount = mTriangleCount;
    }

    public float[] getmProjM() {
        return mProjM;
    }

    public void setmProjM(float[] mProjM) {
        this.mProjM = mProjM;
    }

    public float[] getmViewM() {
        return mViewM;
    }

    public void setmViewM(float[] mViewM) {
        this.mViewM = mViewM;
    }

    public float[] getmFaceTransform() {
        return mFaceTransform;
    }

    public void setmFaceTransform(float[] mFaceTransform) {
        this.mFaceTransform = mFaceTransform;
    }

    public float[] getmBlendShapes() {
        return mBlendShapes;
    }

    public void setmBlendShapes(float[] mBlendShapes) {
        this.mBlendShapes = mBlendShapes;
    }

    public int getmBlendshapeCount() {
        return mBlendshapeCount;
    }

    public void setmBlendshapeCount(int mBlendshapeCount) {
        this.mBlendshapeCount = mBlendshapeCount;
    }

    public String getBlendShapes() {
        return sBlendShapes;
    }

    public void setBlendShapes(String blendShapes) {
        this.sBlendShapes = blendShapes;
    }
}
