/*
 * Plays the platform against one registrar. It registers a new-style "search" listener at order 10
 * and a legacy listener at order 20 for each of the three events. It then fires the platform event
 * once, and for each command-line argument fires an activation followed by a deactivation. Because
 * listeners run in ascending order, each "search" line prints before the matching "legacy" line.
 */
import cloud.tormevex.provisioning.DefaultTenantedEventRegistrar;
import cloud.tormevex.provisioning.TenantedPlatformInitialisedEvent;
import cloud.tormevex.provisioning.TenantedPlatformListener;
import cloud.tormevex.provisioning.TenantedProductEvent;
import cloud.tormevex.provisioning.TenantedProductListener;

import java.util.Collections;

/**
 * Plays the platform's part: registers listeners of each kind, then notifies them that the platform is
 * initialised and that each product named on the command line is activated and deactivated.
 */
@SuppressWarnings("deprecation")
public class ProvisioningExample
{
    /**
     * @param args the products to activate and deactivate
     */
    public static void main(String[] args) throws Exception
    {
        // main declares Exception because each notification can throw the transient or permanent
        // provisioning failures that listeners raise.
        DefaultTenantedEventRegistrar registrar = new DefaultTenantedEventRegistrar();
        registrar.registerPlatformInitialisedListener(event ->
        {
            System.out.println("search: platform initialised");
            return Collections.singletonMap("search", "ready");
        }, 10);
        registrar.registerProductActivationListener(event ->
        {
            System.out.println("search: indexing " + event.getProduct());
            return Collections.singletonMap("index", event.getProduct());
        }, 10);
        registrar.registerProductDeactivationListener(
                event -> System.out.println("search: dropping the index of " + event.getProduct()), 10);

        // This legacy listener returns nothing, so it runs after the search listener but adds no
        // entry to the platform response.
        registrar.registerPlatformInitialisedListener(new TenantedPlatformListener()
        {
            @Override
            public void platformInitialised(TenantedPlatformInitialisedEvent event)
            {
                System.out.println("legacy: platform initialised");
            }
        }, 20);
        // One legacy object is registered for both product events. The tests show that each
        // registration forwards only its own event, so activation reaches only productActivated
        // and deactivation only productDeactivated.
        TenantedProductListener legacyProducts = new TenantedProductListener()
        {
            @Override
            public void productActivated(TenantedProductEvent event)
            {
                System.out.println("legacy: " + event.getProduct() + " activated");
            }

            @Override
            public void productDeactivated(TenantedProductEvent event)
            {
                System.out.println("legacy: " + event.getProduct() + " deactivated");
            }
        };
        registrar.registerProductActivationListener(legacyProducts, 20);
        registrar.registerProductDeactivationListener(legacyProducts, 20);

        // With the listeners above this prints {search=ready}, because the legacy listener
        // contributes no data.
        System.out.println("platform response: " + registrar.platformInitialised());
        for (String product : args)
        {
            // For the argument wiki the response is {index=wiki}. With no arguments the loop is
            // skipped and only the platform event fires.
            System.out.println("activation response for " + product + ": " + registrar.productActivated(product));
            registrar.productDeactivated(product);
            System.out.println(product + " deactivated");
        }
    }
}
