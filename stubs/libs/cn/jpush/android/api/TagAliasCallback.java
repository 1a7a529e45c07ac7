// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: the answer to
// JPushInterface.setAliasAndTags (code 0 = done) with the alias and tags now set.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
