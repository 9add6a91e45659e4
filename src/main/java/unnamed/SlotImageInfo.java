/*
 * Gson-mapped record pairing a slot id with an image count.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class SlotImageInfo {
  @SerializedName("slotId")
  public String slotId;
  @SerializedName("imageCount")
  public int imageCount;
}
