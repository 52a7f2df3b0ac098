/* Stand-in for the host platform (kd.bos), not the platform itself: a multi-language text, kept as its resource text, id and project. */
package kd.bos.dataentity.resource;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MultiLangText {
    private String text;
    private String resId;
    private String project;

    public String loadKDString() {
        return ResManager.loadKDString(text, resId, project);
    }
}
