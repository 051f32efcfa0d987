// Stand-in for Luban's (top.zibin, not on Maven Central) filter: whether the image at a path is
// compressed (true) or handed back as it is (false).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
