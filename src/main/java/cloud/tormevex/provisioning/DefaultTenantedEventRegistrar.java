package cloud.tormevex.provisioning;

import cloud.tormevex.provisioning.exception.PermanentProvisioningFailureException;
import cloud.tormevex.provisioning.exception.TransientProvisioningFailureException;
import cloud.tormevex.provisioning.functional.CheckedFunction;

import com.atlassian.annotations.PublicApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Keeps the registered listeners with their orders and notifies them of the platform and product lifecycle
 * events: in ascending order, and listeners of equal order in the order they were registered.
 */
@PublicApi
public class DefaultTenantedEventRegistrar implements TenantedEventRegistrar
{
    private final Map<TenantedPlatformInitialisedListener, Integer> platformListeners = new LinkedHashMap<>();
    private final Map<TenantedProductActivatedListener, Integer> activationListeners = new LinkedHashMap<>();
    private final Map<TenantedProductDeactivatedListener, Integer> deactivationListeners = new LinkedHashMap<>();

    @Override
    public void registerPlatformInitialisedListener(TenantedPlatformInitialisedListener platformListener, int order)
    {
        platformListeners.put(platformListener, order);
    }

    @Override
    public void unregisterPlatformInitialisedListener(TenantedPlatformInitialisedListener platformListener)
    {
        platformListeners.remove(platformListener);
    }

    @Override
    public void registerProductActivationListener(TenantedProductActivatedListener productListener, int order)
    {
        activationListeners.put(productListener, order);
    }

    @Override
    public void unregisterProductActivationListener(TenantedProductActivatedListener productListener)
    {
        activationListeners.remove(productListener);
    }

    @Override
    public void registerProductDeactivationListener(TenantedProductDeactivatedListener productListener, int order)
    {
        deactivationListeners.put(productListener, order);
    }

    @Override
    public void unregisterProductDeactivationListener(TenantedProductDeactivatedListener productListener)
    {
        deactivationListeners.remove(productListener);
    }

    /**
     * Notifies the platform listeners that the platform is initialised.
     * @return the response: the extra data that the listeners returned
     * @throws TransientProvisioningFailureException if a listener throws it; the listeners after it are not called
     * @throws PermanentProvisioningFailureException if a listener throws it; the listeners after it are not called
     */
    @Nonnull
    public Map<String, String> platformInitialised()
            throws TransientProvisioningFailureException, PermanentProvisioningFailureException
    {
        final TenantedPlatformInitialisedEvent event = new TenantedPlatformInitialisedEvent();
        return notifyListeners(platformListeners, listener -> listener.platformInitialised(event));
    }

    /**
     * Notifies the activation listeners that a product is activated.
     * @param product the product that has been activated
     * @return the activation response: the extra data that the listeners returned
     * @throws TransientProvisioningFailureException if a listener throws it; the listeners after it are not called
     * @throws PermanentProvisioningFailureException if a listener throws it; the listeners after it are not called
     */
    @Nonnull
    public Map<String, String> productActivated(String product)
            throws TransientProvisioningFailureException, PermanentProvisioningFailureException
    {
        final TenantedProductEvent event = new TenantedProductEvent(product);
        return notifyListeners(activationListeners, listener -> listener.productActivated(event));
    }

    /**
     * Notifies the deactivation listeners that a product is deactivated.
     * @param product the product that has been deactivated
     * @throws TransientProvisioningFailureException if a listener throws it; the listeners after it are not called
     * @throws PermanentProvisioningFailureException if a listener throws it; the listeners after it are not called
     */
    public void productDeactivated(String product)
            throws TransientProvisioningFailureException, PermanentProvisioningFailureException
    {
        final TenantedProductEvent event = new TenantedProductEvent(product);
        notifyListeners(deactivationListeners, listener ->
        {
            listener.productDeactivated(event);
            return Collections.emptyMap();
        });
    }

    private static <L> Map<String, String> notifyListeners(Map<L, Integer> listeners,
            CheckedFunction<L, Map<String, String>> call)
            throws TransientProvisioningFailureException, PermanentProvisioningFailureException
    {
        final List<Map.Entry<L, Integer>> ordered = new ArrayList<>(listeners.entrySet());
        // List.sort is stable, so listeners of equal order stay in registration order.
        ordered.sort(Map.Entry.comparingByValue());
        final Map<String, String> response = new LinkedHashMap<>();
        for (Map.Entry<L, Integer> entry : ordered)
        {
            response.putAll(call.apply(entry.getKey()));
        }
        return response;
    }
}
