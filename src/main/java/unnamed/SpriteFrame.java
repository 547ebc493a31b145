/*
 * Holds metadata for one sprite. draw either hands multi-frame sprites to DataTables.drawFrame or
 * cuts a region from a shared image, scaling the stored region by UiComponent.scale.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteFrame
{
	public String name;
	public short type;
	public short[] frameIndices;
	public byte[] data;
	public short anchorX;
	public short frameId;
	public short[] offset;
	public short cropX;
	public short cropY;
	public short cropSize;
	public String tag;
	public boolean multiFrame;
	public byte scale;
    
    public SpriteFrame() {
        // frameId starts at -1, with a two-entry offset, single-frame mode and scale 1.
        this.frameId = -1;
        this.offset = new short[2];
        this.multiFrame = false;
        this.scale = 1;
    }
    
    /**
     * index picks the entry in frameIndices; x, y and anchor are passed through.
     */
    public final void draw(final Graphics graphics, final int index, final int x, final int y, final int anchor) {
        if (this.multiFrame) {
            DataTables.drawFrame(graphics, this.frameIndices[index], x, y, anchor);
            return;
        }
        final ImageRegion region;
        // Regions are stored unscaled and multiplied here, so x 10 at scale 2 reads from 20.
        // Transform 0 draws the region untransformed.
        graphics.drawRegion(DataTables.images[(region = DataTables.regions[this.frameIndices[index]]).imageIndex], region.x * UiComponent.scale, region.y * UiComponent.scale, region.width * UiComponent.scale, region.height * UiComponent.scale, 0, x, y, anchor);
    }
}
