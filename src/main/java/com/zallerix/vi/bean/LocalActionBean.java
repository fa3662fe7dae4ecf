/*
 * Describes the shape of the bundled action list: one ActionDataBean for each built-in action,
 * with its code, name, type, body part and delete status. Field names use underscores as they
 * appear in the resource, so renaming a field breaks the match with that text.
 */
package com.zallerix.vi.bean;

import java.util.List;

/** The built-in action list shipped in the app (string resource all_action). */
public class LocalActionBean {
    private List<ActionDataBean> actionData;

    public List<ActionDataBean> getActionData() {
        return actionData;
    }

    public static class ActionDataBean {
        /**
         * A boxed Long, unlike the int fields, so it is null rather than 0 when an entry has no
         * id; unboxing a null id into a long throws NullPointerException.
         */
        private Long id;
        private String action_code;
        private String action_name;
        private int action_type;
        /**
         * body_id and body_name describe the same body part, one as a number and one as text.
         */
        private int body_id;
        private String body_name;
        private int delete_status;
        private int userId;

        public Long getId() {
            return id;
        }

        public String getAction_code() {
            return action_code;
        }

        public String getAction_name() {
            return action_name;
        }

        public int getAction_type() {
            return action_type;
        }

        public int getBody_id() {
            return body_id;
        }

        public String getBody_name() {
            return body_name;
        }

        public int getDelete_status() {
            return delete_status;
        }

        public int getUserId() {
            return userId;
        }
    }
}
