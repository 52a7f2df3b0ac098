/* Stand-in for the host platform (kd.bos), not the platform itself: an operation of a form, known by its key. */
package kd.bos.form.operate;

import lombok.Getter;

@Getter
public class FormOperate {
    private final String operateKey;

    public FormOperate(String operateKey) {
        this.operateKey = operateKey;
    }
}
