/*
 * Exercises AppActionImpl's register, login and getloggedInUser against a StandInServer,
 * collecting each asynchronous callback in an Answer and waiting for it with
 * TestSupport.idleUntil. The register test checks that the stored password equals Des3.encode of
 * the plain one, that the new account then logs in, that a wrong password fails with a non-empty
 * message, and that registering the same name twice fails. The session test checks that a login
 * sets CoreConstants.TOKEN and that a second AppActionImpl, with the token cleared, restores the
 * same user, project and token.
 */
package com.velsatia.zgxy.core;

import com.google.gson.JsonObject;
import com.velsatia.zgxy.TestSupport;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.utils.CoreConstants;
import com.velsatia.zgxy.model.app.ProjectEntity;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.stub.StandInServer;
import com.velsatia.zgxy.utils.util.Des3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Registering and logging in through AppActionImpl against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActionTest {

    private StandInServer server;
    private AppActionImpl action;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        action = new AppActionImpl(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What one call answered: "ok" with its data, or the failure's code and message. */
    private static class Answer implements IActionCallbackListener<Object> {
        /**
         * Index 0 tells the outcome: "ok" on success, followed by the data and the first extra
         * param if any; otherwise the failure code, followed by the message.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public void onSuccess(Object data, Object... params) {
            got.add("ok");
            got.add(data);
            // With null or empty params only two entries are added; login passes the project as
            // the first param, which the session test reads at index 2.
            if (params != null && params.length > 0) {
                got.add(params[0]);
            }
        }

        @Override
        public void onFailure(String code, String message) {
            got.add(code);
            got.add(message);
        }

        Answer await() {
            // Fails with "no answer" if neither callback fires in time; returning this lets a call
            // chain straight into got.
            assertTrue("no answer", TestSupport.idleUntil(() -> !got.isEmpty()));
            return this;
        }
    }

    @Test
    public void registerSendsTheEncodedPasswordAndTheNewAccountLogsIn() throws Exception {
        Answer registered = new Answer();
        action.register("xiaoming", "小明", "pass1234", registered);
        assertEquals("ok", registered.await().got.get(0));
        JsonObject stored = null;
        // If several records share the login name, the last one found is kept.
        for (JsonObject user : server.records("users")) {
            if ("xiaoming".equals(user.get("loginName").getAsString())) {
                stored = user;
            }
        }
        assertNotNull(stored);
        // The server must hold the encoded form, not the plain password.
        assertEquals(Des3.encode("pass1234"), stored.get("password").getAsString());

        Answer login = new Answer();
        // The five-argument overload, with null and an empty string for its two middle arguments.
        action.login("xiaoming", "pass1234", null, "", login);
        assertEquals("ok", login.await().got.get(0));
        assertEquals("xiaoming", ((UserEntity) login.got.get(1)).getUserAccount());

        Answer wrong = new Answer();
        action.login("xiaoming", "wrong", null, "", wrong);
        wrong.await();
        // Only that the call did not succeed is checked; the failure code itself is not pinned.
        assertTrue(!"ok".equals(wrong.got.get(0)));
        assertTrue(((String) wrong.got.get(1)).length() > 0);

        Answer again = new Answer();
        action.register("xiaoming", "小明", "pass1234", again);
        assertTrue(!"ok".equals(again.await().got.get(0)));
    }

    @Test
    public void loginByNameStoresTheSessionThatGetLoggedInUserRestores() {
        Answer none = new Answer();
        action.getloggedInUser(none);
        // Before any login there is no session, and the failure code is "PARAM_NULL".
        assertEquals("PARAM_NULL", none.await().got.get(0));

        Answer login = new Answer();
        // The four-argument overload, with empty strings for its two middle arguments.
        action.login("lisi", "", "", login);
        assertEquals("ok", login.await().got.get(0));
        assertTrue(CoreConstants.TOKEN.length() > 0);
        String token = CoreConstants.TOKEN;

        // Clearing the token and using a new AppActionImpl means the restored session cannot come
        // from the first instance or the static token.
        CoreConstants.TOKEN = "";
        Answer restored = new Answer();
        new AppActionImpl(RuntimeEnvironment.getApplication()).getloggedInUser(restored);
        restored.await();
        assertEquals("ok", restored.got.get(0));
        assertEquals(((UserEntity) login.got.get(1)).getUserId(), ((UserEntity) restored.got.get(1)).getUserId());
        assertEquals(((ProjectEntity) login.got.get(2)).getId(), ((ProjectEntity) restored.got.get(2)).getId());
        // Restoring the session also puts the earlier token back into CoreConstants.TOKEN.
        assertEquals(token, CoreConstants.TOKEN);

        Answer unknown = new Answer();
        // A name with no account fails even with the same empty arguments that let "lisi" in.
        action.login("nobody", "", "", unknown);
        assertTrue(!"ok".equals(unknown.await().got.get(0)));
    }
}
