package cloud.tormevex.provisioning.functional;

import cloud.tormevex.provisioning.exception.PermanentProvisioningFailureException;
import cloud.tormevex.provisioning.exception.TransientProvisioningFailureException;

/**
 * Checked function that can throw {@link TransientProvisioningFailureException} and {@link PermanentProvisioningFailureException}.
 */
@FunctionalInterface
public interface CheckedFunction<T, R> {

    /**
     * Unlike java.util.function.Function, apply may throw these checked exceptions, so callers
     * must handle both.
     */
    R apply(T t) throws TransientProvisioningFailureException, PermanentProvisioningFailureException;
}
