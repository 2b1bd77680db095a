package core;

// The plain state object that ResourceFactory builds for kind 4.
public final class ComponentState {
}
