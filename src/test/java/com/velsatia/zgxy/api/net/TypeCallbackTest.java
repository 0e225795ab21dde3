/*
 * Feeds raw reply bodies to TypeCallback.onSuccess and records two outputs: each listener call as
 * a string in calls, and each ApiMsgEvent code that reaches the default EventBus in events. The
 * test instance subscribes itself to the bus for the length of each test.
 */
package com.velsatia.zgxy.api.net;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.utils.eventbus.ApiMsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * TypeCallback's branches on the reply's code.
 */
@RunWith(RobolectricTestRunner.class)
public class TypeCallbackTest {

    private final List<String> calls = new ArrayList<>();
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onApiMsgEvent(ApiMsgEvent event) {
        events.add(event.getCode());
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the shared default bus from delivering to this instance after the
        // test.
        EventBus.getDefault().unregister(this);
    }

    private TypeCallback<ApiResponse> callback() {
        // The anonymous TypeToken subclass carries the full reply type to TypeCallback.
        return new TypeCallback<>(new TypeToken<ApiResponse>() {}.getType(), new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                calls.add("success " + data.getCode());
            }

            @Override
            public void onFailure(String code, String message) {
                calls.add("failure " + code + " " + message);
            }
        });
    }

    @Test
    public void eachCodeTakesItsBranch() {
        callback().onSuccess("{\"code\":0}", null, null);
        callback().onSuccess("{\"code\":-2,\"codeDesc\":\"请重新登录\"}", null, null);
        callback().onSuccess("{\"code\":7,\"codeDesc\":\"失败\"}", null, null);
        // Traced: code 0 reaches onSuccess and posts nothing; code -2 also reaches onSuccess but
        // posts an event; code 7 goes to onFailure with its codeDesc and posts an event. Hence
        // three calls and two events.
        assertEquals(3, calls.size());
        assertEquals("success 0", calls.get(0));
        assertEquals("success -2", calls.get(1));
        assertEquals("failure 7 失败", calls.get(2));
        assertEquals(2, events.size());
        assertEquals(-2, (int) events.get(0));
        assertEquals(7, (int) events.get(1));

        // a body that is not JSON, such as an error page, fails like an empty reply
        callback().onSuccess("<html>502 Bad Gateway</html>", null, null);
        // The trailing space is the empty message after the code -100.
        assertEquals("failure -100 ", calls.get(3));
        assertEquals(-100, (int) events.get(2));
    }

    @Test
    public void aReplyThatIsNotAnApiResponseFailsWithMinus100() {
        // The body here parses as a String, not as an ApiResponse, and the callback fails with
        // -100 instead of passing it on.
        new TypeCallback<String>(String.class, new IApiCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                calls.add("success");
            }

            @Override
            public void onFailure(String code, String message) {
                calls.add("failure " + code);
            }
        }).onSuccess("\"plain text\"", null, null);
        assertEquals("failure -100", calls.get(0));
        assertEquals(-100, (int) events.get(0));
    }
}
