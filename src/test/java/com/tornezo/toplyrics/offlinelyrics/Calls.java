/*
 * Builds recording proxies for listener interfaces so that tests can assert the order of
 * callbacks. Each call on a proxy appends its name, suffixed with its String and Integer
 * arguments, to names, and appends its raw arguments to args at the same index. waitFor polls the
 * main looper while other threads finish their work.
 */
package com.tornezo.toplyrics.offlinelyrics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Records the calls made on listeners: the method's name, with its text and number arguments. */
public final class Calls {
    public final List<String> names = new ArrayList<>();
    public final List<Object[]> args = new ArrayList<>();

    public <T> T of(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, arguments) -> {
                    StringBuilder name = new StringBuilder(method.getName());
                    for (Object argument : arguments == null ? new Object[0] : arguments) {
                        // For example, onAdFailedToLoad(adapter, 2) records "onAdFailedToLoad:2",
                        // since the adapter is neither a String nor an Integer.
                        if (argument instanceof String || argument instanceof Integer) {
                            name.append(':').append(argument);
                        }
                    }
                    names.add(name.toString());
                    // This entry is null for a method with no arguments.
                    args.add(arguments);
                    return null;
                }));
    }

    /** Runs the main looper until done holds, while other threads work. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 500 rounds of 10 ms, about five seconds, before the assertion
        // below fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
