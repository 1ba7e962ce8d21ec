package com.nd.sdp.courseware.exercisemaster;

import com.nd.sdp.courseware.exercisemaster.model.ExerciseMasterEnvironment;
import com.nd.sdp.courseware.exercisemaster.utils.EnvironmentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The exercise module's component, as the container creates it at the app's start: afterInit prepares the
 * environment (host, version, env) and the language the exercise player is opened with.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseMasterComponentTest extends AppTestSupport {

    @Test
    public void theContainerCreatesItAndItsAfterInitPreparesEnvironmentAndLanguage() throws Exception {
        Object component = components().getComponent(ExerciseMasterComponent.COMPONENT_ID);
        assertTrue(component instanceof ExerciseMasterComponent);
        assertSame(app(), ((ExerciseMasterComponent) component).getContext());

        // set by afterInit at the start, before anyone asked for them
        ExerciseMasterEnvironment environment = (ExerciseMasterEnvironment) staticField("sExerciseMasterEnvironment");
        String language = (String) staticField("sLanguage");
        assertNotNull(environment);
        assertNotNull(language);
        assertSame(environment, EnvironmentUtils.getExerciseMasterEnvironment());
        assertEquals("https://cdncs.vlab.schoolcloud.example/v0.1/static/esp_developer", environment.getHost());
        assertEquals("1.0.0", environment.getVersion());
        assertEquals(expectedEnv(), environment.getEnv());
        assertFalse(language.contains("-"));
    }

    @Test
    public void theDefaultLanguageFollowsTheSystemAndKeepsTheCountryOnlyForChinese() {
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            EnvironmentUtils.initLanguage();
            String app = AppFactory.instance().getIApfApplication().getAppLanguage();
            assertEquals("default".equals(app) ? "zh_CN" : app.replace("-", "_"), EnvironmentUtils.getLanguage());
            if ("default".equals(app)) {
                Locale.setDefault(Locale.US);
                EnvironmentUtils.initLanguage();
                assertEquals("en", EnvironmentUtils.getLanguage());
            }
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void theCheckHostIsHostAndVersionOfTheComponentSettings() {
        EnvironmentUtils.initExerciseCheckHost();
        assertEquals("https://courseware-exercise-check.vlab.schoolcloud.example/v0.1", EnvironmentUtils.getExerciseCheckHost());
    }

    private static int expectedEnv() {
        try {
            return Integer.valueOf(AppFactory.instance().getEnvironment("env"));
        } catch (Exception e) {
            return ExerciseMasterEnvironment.ENV_PRODUCT;
        }
    }

    private static Object staticField(String name) throws Exception {
        Field field = EnvironmentUtils.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
