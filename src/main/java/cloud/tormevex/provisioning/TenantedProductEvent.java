package cloud.tormevex.provisioning;

import com.atlassian.annotations.Internal;
import com.atlassian.annotations.PublicApi;

import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * This event is produced each time a product in an Atlassian instance is activated or deactivated. This
 * can be used to perform updates on product state.
 */
@PublicApi
public class TenantedProductEvent
{
    private final String product;

    @Internal
    TenantedProductEvent(@Nonnull String product)
    {
        // A null product fails here with NullPointerException, so getProduct never returns null.
        this.product = Objects.requireNonNull(product);
    }

    /**
     * @return The product that has been activated or deactivated.
     */
    public String getProduct()
    {
        return product;
    }
}
