package com.lanratro.csl;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the league API replacement left to the JVM's own class loader, so that one
 * server serves every test class, plain JUnit and Robolectric alike.
 */
public class LeagueTestRunner extends RobolectricTestRunner {

    public LeagueTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("leagueapi.")
                .build();
    }
}
