package factory;

// Builds an instance on request.
public interface InstanceFactory {
    Object create();
}
