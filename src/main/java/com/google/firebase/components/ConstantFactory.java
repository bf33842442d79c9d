package com.google.firebase.components;

final class ConstantFactory implements ComponentFactory {
  private final Object value;

  private ConstantFactory(Object value) {
    this.value = value;
  }

  public static ComponentFactory of(Object value) {
    return new ConstantFactory(value);
  }

  @Override
  public final Object create(ComponentContainer componentContainer) {
    return Component.access$5000(value);
  }
}
