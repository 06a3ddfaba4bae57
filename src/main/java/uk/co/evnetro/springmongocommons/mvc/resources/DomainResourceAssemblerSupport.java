/*
 * Base for HATEOAS assemblers that turn domain objects into resources and can also copy a resource
 * back onto a domain object.
 */
package uk.co.evnetro.springmongocommons.mvc.resources;

import org.springframework.hateoas.ResourceSupport;
import org.springframework.hateoas.mvc.ResourceAssemblerSupport;

public abstract class DomainResourceAssemblerSupport<T,D extends ResourceSupport> extends ResourceAssemblerSupport<T,D> {

    public DomainResourceAssemblerSupport(Class<?> controllerClass, Class<D> resourceType) {
        super(controllerClass, resourceType);
    }

    /**
     * Maps the resource's values onto the supplied domain object and returns the domain result.
     */
    public abstract T toDomain(D resource, T domain);
}
