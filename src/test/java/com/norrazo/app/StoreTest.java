/*
 * Checks stored app state without any network: the login store in SharedPrefManager, the ad store
 * in AdsPrefManager and the fixed quiz data in QuestionLibrary. Each test begins by clearing the
 * singletons, so it gets new store instances.
 */
package com.norrazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norrazo.app.utils.AdsPrefManager;
import com.norrazo.app.utils.QuestionLibrary;
import com.norrazo.app.utils.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void freshStores() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void loginStoreKeepsALoginUntilLogout() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SharedPrefManager store = SharedPrefManager.getInstance(screen);
        // An id of 0 leaves the store counting as logged out; the id 7 below is what makes
        // isLoggedIn true.
        store.userLoginAdd(0, "01711000001", "abc");
        assertFalse(store.isLoggedIn());

        store.userLoginAdd(7, "01711000001", "abc");
        assertTrue(store.isLoggedIn());
        // The stored mobile goes under the key email, followed by the hash: mobile 01711000001 and
        // hash abc give ?email=01711000001&hash=abc.
        assertEquals("?email=01711000001&hash=abc", store.getUsernameHash());
        store.updateWatchVideoWaitTime();
        // Only the yyyy-MM-dd HH:mm:ss shape of the stored wait time is checked, not its value.
        assertTrue(store.getWatchVideoWaitTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // logout clears every field, the wait time included, and starts LoginActivity from the
        // screen it was obtained with.
        store.logout();
        assertFalse(store.isLoggedIn());
        assertNull(store.getMobile());
        assertNull(store.getWatchVideoWaitTime());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adStoreIsFilledOnlyByTheFirstBanner() {
        AdsPrefManager ads = AdsPrefManager.getInstance(RuntimeEnvironment.getApplication());
        // The interstitial and the second banner alone leave isHaveData false; only the first
        // banner sets it.
        ads.storeAd_int("interstitial");
        ads.storeAd_ban2("banner two");
        assertFalse(ads.isHaveData());
        ads.storeAd_ban("banner one");
        assertTrue(ads.isHaveData());
        assertEquals("banner one", ads.getBanOne());

        ads.clear();
        assertFalse(ads.isHaveData());
        assertNull(ads.getBanTwo());
    }

    @Test
    public void everyAnswerIsOneOfItsChoices() {
        QuestionLibrary quiz = new QuestionLibrary();
        // Indices 0 to 29 must all exist, and each correct answer must equal one of that
        // question's four choices exactly.
        for (int i = 0; i < 30; i++) {
            assertFalse(quiz.getQuestion(i).isEmpty());
            assertTrue("question " + i, Arrays.asList(quiz.getChoice1(i), quiz.getChoice2(i), quiz.getChoice3(i),
                    quiz.getChoice4(i)).contains(quiz.getCorrectAnswer(i)));
        }
    }
}
