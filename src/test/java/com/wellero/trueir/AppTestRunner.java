/*
 * Swaps in a test lifecycle that clears the listed static singletons and caches by reflection
 * after each test, so the next test's Application builds them afresh. The default afterTest runs
 * first, so Robolectric's own teardown comes before the clearing.
 */
package com.wellero.trueir;

import com.wellero.trueir.connection.ConnectivityCheckerService;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.presentation2.view.activity.IRActivity;

import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

/**
 * Runs each test on a new app: Robolectric makes a new Application for every test but keeps static fields, so the
 * singletons that TrueIRApplication.onCreate makes only once per process are dropped after each test.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        // Robolectric instantiates this class by reflection, so Lifecycle must stay public and
        // static with a no-argument constructor.
        return Lifecycle.class;
    }

    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void afterTest(Method method) {
            super.afterTest(method);
            // Each field is cleared by its name; after a rename, setStaticField throws here after
            // every test.
            ReflectionHelpers.setStaticField(IR_DB.class, "irDatabase", null);
            ReflectionHelpers.setStaticField(IR_DB.class, "dbHelper", null);
            ReflectionHelpers.setStaticField(LanguageManager.class, "langManager", null);
            ReflectionHelpers.setStaticField(CreditLimitManager.class, "self", null);
            ReflectionHelpers.setStaticField(NotificationManager.class, "self", null);
            ReflectionHelpers.setStaticField(ProfileManager.class, "self", null);
            // Set to 0L rather than null because the field is a primitive long; AppRunner.awayFor
            // moves it during tests.
            ReflectionHelpers.setStaticField(TrueIRApplication.class, "sLastPauseTime", 0L);
            ReflectionHelpers.setStaticField(IRActivity.class, "sVersionUpdateChecker", null);
            ReflectionHelpers.setStaticField(ConnectivityCheckerService.class, "mOnConnectivityListeners", null);
        }
    }
}
