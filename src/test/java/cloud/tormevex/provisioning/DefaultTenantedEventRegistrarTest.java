/*
 * Checks the registrar's notification rules. Listeners run in ascending order, and equal orders
 * keep their registration order. Unregistered listeners are skipped, and returned maps merge into
 * the response. Legacy listeners run but add no data, and a listener's failure reaches the caller
 * and stops the rest. Each test registers listeners built by the helpers, which append a label to
 * the shared calls list, then triggers one notification and checks calls and the response.
 */
package cloud.tormevex.provisioning;

import cloud.tormevex.provisioning.exception.PermanentProvisioningFailureException;
import cloud.tormevex.provisioning.exception.TransientProvisioningFailureException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DefaultTenantedEventRegistrarTest
{
    /**
     * JUnit Jupiter creates a new test instance for each test method, so every test starts with an
     * empty registrar and an empty calls list.
     */
    private final DefaultTenantedEventRegistrar registrar = new DefaultTenantedEventRegistrar();
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a platform listener that records its name and contributes the single entry
     * name=ready, so the response shows which listeners ran.
     */
    private TenantedPlatformInitialisedListener platformListener(String name)
    {
        return event ->
        {
            calls.add(name);
            return Collections.singletonMap(name, "ready");
        };
    }

    private TenantedProductActivatedListener activationListener(String name)
    {
        return event ->
        {
            calls.add(name + " " + event.getProduct());
            return Collections.singletonMap(name, event.getProduct());
        };
    }

    /**
     * Deactivation listeners return nothing, so only the calls list can show that they ran and in
     * what order.
     */
    private TenantedProductDeactivatedListener deactivationListener(String name)
    {
        return event -> calls.add(name + " " + event.getProduct());
    }

    @Test
    void platformListenersAreCalledInOrderAndTheirDataMerged() throws Exception
    {
        // These are registered out of order: late at 20 comes first, then first and second share
        // order 10. The sort must move late to the end, and the stable sort must keep first before
        // second.
        registrar.registerPlatformInitialisedListener(platformListener("late"), 20);
        registrar.registerPlatformInitialisedListener(platformListener("first"), 10);
        registrar.registerPlatformInitialisedListener(platformListener("second"), 10);
        TenantedPlatformInitialisedListener removed = platformListener("removed");
        // At order 0 this listener would run before all the others, so unregistering it must
        // remove it entirely.
        registrar.registerPlatformInitialisedListener(removed, 0);
        registrar.unregisterPlatformInitialisedListener(removed);

        Map<String, String> response = registrar.platformInitialised();

        assertEquals(Arrays.asList("first", "second", "late"), calls);
        // Map equality ignores entry order, so order is checked through calls and this comparison
        // covers only the merged contents.
        Map<String, String> expected = new HashMap<>();
        expected.put("first", "ready");
        expected.put("second", "ready");
        expected.put("late", "ready");
        assertEquals(expected, response);
    }

    @Test
    void activationListenersReceiveTheProductInOrderAndFormTheResponse() throws Exception
    {
        registrar.registerProductActivationListener(activationListener("late"), 5);
        // A negative order sorts before a positive one, so early runs first even though it was
        // registered second.
        registrar.registerProductActivationListener(activationListener("early"), -5);
        TenantedProductActivatedListener removed = activationListener("removed");
        registrar.registerProductActivationListener(removed, 0);
        registrar.unregisterProductActivationListener(removed);

        Map<String, String> response = registrar.productActivated("wiki");

        assertEquals(Arrays.asList("early wiki", "late wiki"), calls);
        Map<String, String> expected = new HashMap<>();
        expected.put("early", "wiki");
        expected.put("late", "wiki");
        assertEquals(expected, response);
    }

    @Test
    void deactivationListenersReceiveTheProductInOrder() throws Exception
    {
        registrar.registerProductDeactivationListener(deactivationListener("late"), 5);
        registrar.registerProductDeactivationListener(deactivationListener("early"), -5);
        TenantedProductDeactivatedListener removed = deactivationListener("removed");
        registrar.registerProductDeactivationListener(removed, 0);
        registrar.unregisterProductDeactivationListener(removed);

        registrar.productDeactivated("tracker");

        assertEquals(Arrays.asList("early tracker", "late tracker"), calls);
    }

    @Test
    @SuppressWarnings("deprecation")
    void deprecatedPlatformListenerIsCalledAndAddsNoData() throws Exception
    {
        registrar.registerPlatformInitialisedListener(new TenantedPlatformListener()
        {
            @Override
            public void platformInitialised(TenantedPlatformInitialisedEvent event)
            {
                calls.add("legacy");
            }
        }, 0);

        // The legacy platform listener returns nothing, so the response stays empty even though
        // the listener is called.
        assertTrue(registrar.platformInitialised().isEmpty());
        assertEquals(Collections.singletonList("legacy"), calls);
    }

    @Test
    @SuppressWarnings("deprecation")
    void deprecatedProductRegistrationsForwardOnlyTheirOwnEvent() throws Exception
    {
        // Each registration takes a separate legacy object, so a call to the wrong method would
        // show up under the other name in calls.
        registrar.registerProductActivationListener(legacyProductListener("activation-only"), 0);
        registrar.registerProductDeactivationListener(legacyProductListener("deactivation-only"), 0);

        assertTrue(registrar.productActivated("wiki").isEmpty());
        registrar.productDeactivated("wiki");

        assertEquals(Arrays.asList("activation-only activated wiki", "deactivation-only deactivated wiki"), calls);
    }

    @SuppressWarnings("deprecation")
    private TenantedProductListener legacyProductListener(String name)
    {
        return new TenantedProductListener()
        {
            @Override
            public void productActivated(TenantedProductEvent event)
            {
                calls.add(name + " activated " + event.getProduct());
            }

            @Override
            public void productDeactivated(TenantedProductEvent event)
            {
                calls.add(name + " deactivated " + event.getProduct());
            }
        };
    }

    @Test
    void provisioningFailuresReachTheCallerAndStopTheNotification()
    {
        TransientProvisioningFailureException transientFailure = new TransientProvisioningFailureException("retry");
        // The cast fixes which listener type this lambda implements, since a body that only throws
        // would fit a listener returning either void or a map.
        registrar.registerPlatformInitialisedListener((TenantedPlatformInitialisedListener) event ->
        {
            throw transientFailure;
        }, 0);
        // Order 1 puts this listener after the throwing one, so it runs only if the failure does
        // not stop the notification.
        registrar.registerPlatformInitialisedListener(platformListener("after transient"), 1);
        PermanentProvisioningFailureException permanentFailure = new PermanentProvisioningFailureException("give up");
        registrar.registerProductDeactivationListener(event ->
        {
            throw permanentFailure;
        }, 0);
        registrar.registerProductDeactivationListener(deactivationListener("after permanent"), 1);

        // assertSame checks that the listener's own exception instance reaches the caller, not a
        // wrapped one.
        assertSame(transientFailure, assertThrows(TransientProvisioningFailureException.class,
                registrar::platformInitialised));
        assertSame(permanentFailure, assertThrows(PermanentProvisioningFailureException.class,
                () -> registrar.productDeactivated("wiki")));
        // An empty list shows that no listener after a failing one was called, for both the
        // platform and the deactivation events.
        assertTrue(calls.isEmpty());
    }
}
