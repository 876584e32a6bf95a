// Stand-in for Luban's CompressionPredicate: says whether an image path should be compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
