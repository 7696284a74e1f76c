/*
 * Plain mutable holder of three int values, an enabled flag and a timestamp, whose update() does
 * nothing.
 */
package app.model;

import platforms.sound.Updatable;

public final class Config implements Updatable {
  public int primary;
  public int secondary;
  public int tertiary;
  public boolean enabled;

  public long timestamp;

  @Override public void update() {}
}
