// Stand-in for DanmakuFlameMaster (a renderer no registry serves here): only the members this app calls.
package master.flame.danmaku.danmaku.model.android;

public class AndroidDisplayer {
    public static class DisplayerConfig {
    }
}
