// Plain stand-in of the host class net.minecraft.world.entity.Entity, written from the mod's calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

// Anything that lives in a level: id, UUID, position, motion, pose and size, tick count,
// Forge's persistent data and capabilities.
public class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private Level level;
    private RandomSource random = RandomSource.m_216327_();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = new Vec3(0.0D, 0.0D, 0.0D);
    private Pose pose = Pose.STANDING;
    private EntityDimensions dimensions;
    private AABB bb;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private boolean swimming;
    private boolean removed;
    private CompoundTag persistentData;
    private Collection<ItemEntity> captureDrops;

    // hurtMarked
    public boolean f_19864_;
    // tickCount
    public int f_19797_;

    public Entity(Level level) {
        super(Entity.class);
        this.level = level;
        this.dimensions = getDimensions(pose);
        setPos(0.0D, 0.0D, 0.0D);
        gatherCapabilities();
    }

    // The size of this entity in a pose.
    public EntityDimensions getDimensions(Pose pose) {
        return new EntityDimensions(0.6F, 1.8F);
    }

    // The eye height in a pose: the top of the box.
    protected float getEyeHeight(Pose pose) {
        return getDimensions(pose).height;
    }

    // One tick of this entity.
    public void tick() {
        f_19797_++;
    }

    // getId
    public int m_19879_() {
        return id;
    }

    // setId
    public void m_20234_(int id) {
        this.id = id;
    }

    // getUUID
    public UUID m_20148_() {
        return uuid;
    }

    // level
    public Level m_9236_() {
        return level;
    }

    // Moves the entity into another level (a change of dimension).
    public void setLevel(Level level) {
        this.level = level;
    }

    // getServer (null on the client)
    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    // getRandom
    public RandomSource m_217043_() {
        return random;
    }

    // Sets the entity's source of random numbers (a seeded one makes its rolls repeatable).
    public void setRandom(RandomSource random) {
        this.random = random;
    }

    // getName
    public Component m_7755_() {
        return Component.m_237113_(getClass().getSimpleName());
    }

    // Sends a system message; an entity that is no player ignores it.
    public void m_213846_(Component message) {
    }

    // --- position and motion

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = makeBoundingBox();
    }

    private AABB makeBoundingBox() {
        double half = dimensions.width / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + dimensions.height, z + half);
    }

    // getX
    public double m_20185_() {
        return x;
    }

    // getY
    public double m_20186_() {
        return y;
    }

    // getZ
    public double m_20189_() {
        return z;
    }

    // position
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    // blockPosition
    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    // getDeltaMovement
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    // setDeltaMovement
    public void m_20334_(double dx, double dy, double dz) {
        setDeltaMovement(new Vec3(dx, dy, dz));
    }

    // --- size and pose

    // getPose
    public Pose m_20089_() {
        return pose;
    }

    // setPose; a new pose refreshes the size, as the synced pose does in the game
    public void m_20124_(Pose pose) {
        if (this.pose != pose) {
            this.pose = pose;
            m_6210_();
        }
    }

    // refreshDimensions
    public void m_6210_() {
        this.dimensions = getDimensions(pose);
        this.bb = makeBoundingBox();
    }

    // getBbHeight
    public float m_20206_() {
        return dimensions.height;
    }

    // getBoundingBox
    public AABB m_20191_() {
        return bb;
    }

    // isSprinting
    public boolean m_20142_() {
        return sprinting;
    }

    // setSprinting
    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    // isShiftKeyDown
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    // setShiftKeyDown
    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    // isCrouching
    public boolean m_6047_() {
        return pose == Pose.CROUCHING;
    }

    // isSwimming
    public boolean m_6069_() {
        return swimming;
    }

    // isInWater: water at the block of the feet
    public boolean m_20069_() {
        return isWater(m_20183_());
    }

    // isUnderWater: water at the block of the eyes
    public boolean m_5842_() {
        Vec3 eye = m_146892_();
        return isWater(BlockPos.containing(eye.f_82479_, eye.f_82480_, eye.f_82481_));
    }

    private boolean isWater(BlockPos pos) {
        return level.m_6425_(pos).m_205070_(FluidTags.f_13131_);
    }

    // isSpectator
    public boolean m_5833_() {
        return false;
    }

    // --- geometry

    // distanceTo
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    // distanceToSqr
    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    // distanceToSqr(x, y, z)
    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // getLookAngle
    public Vec3 m_20154_() {
        return m_20252_(1.0F);
    }

    // getViewVector
    public Vec3 m_20252_(float partialTicks) {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        double cosYaw = Math.cos(yaw);
        double sinYaw = Math.sin(yaw);
        double cosPitch = Math.cos(pitch);
        double sinPitch = Math.sin(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    // getEyePosition
    public Vec3 m_146892_() {
        return new Vec3(x, y + getEyeHeight(pose), z);
    }

    // getEyePosition(partialTicks)
    public Vec3 m_20299_(float partialTicks) {
        return m_146892_();
    }

    // pick: the first block (or water, with hitFluids) along the look, up to distance
    public HitResult m_19907_(double distance, float partialTicks, boolean hitFluids) {
        Vec3 from = m_146892_();
        Vec3 to = from.m_82549_(m_20252_(partialTicks).m_82490_(distance));
        BlockHitResult hit = clipBlocks(from, to, hitFluids);
        if (hit != null) {
            return hit;
        }
        Vec3 look = m_20252_(partialTicks);
        return BlockHitResult.miss(to, facing(-look.f_82479_, -look.f_82480_, -look.f_82481_),
                BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    // Walks the segment in small steps; a block with an outline counts as a full cube (a liquid
    // block has none: it is hit only as a fluid).
    protected BlockHitResult clipBlocks(Vec3 from, Vec3 to, boolean hitFluids) {
        double dx = to.f_82479_ - from.f_82479_;
        double dy = to.f_82480_ - from.f_82480_;
        double dz = to.f_82481_ - from.f_82481_;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        int steps = Math.max(1, (int) Math.ceil(length / 0.05D));
        BlockPos last = BlockPos.containing(from.f_82479_, from.f_82480_, from.f_82481_);
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            double px = from.f_82479_ + dx * t;
            double py = from.f_82480_ + dy * t;
            double pz = from.f_82481_ + dz * t;
            BlockPos pos = BlockPos.containing(px, py, pz);
            if (i > 0 && pos.equals(last)) {
                continue;
            }
            boolean solid = !level.m_8055_(pos).getShape(level, pos).isEmpty();
            boolean fluid = hitFluids && isWater(pos);
            if (solid || fluid) {
                Direction face = facing(last.m_123341_() - pos.m_123341_(), last.m_123342_() - pos.m_123342_(),
                        last.m_123343_() - pos.m_123343_());
                return new BlockHitResult(new Vec3(px, py, pz), face, pos, i == 0);
            }
            last = pos;
        }
        return null;
    }

    // The direction nearest to a vector.
    private static Direction facing(double dx, double dy, double dz) {
        double ax = Math.abs(dx);
        double ay = Math.abs(dy);
        double az = Math.abs(dz);
        if (ay >= ax && ay >= az) {
            return dy >= 0 ? Direction.UP : Direction.DOWN;
        }
        if (ax >= az) {
            return dx >= 0 ? Direction.EAST : Direction.WEST;
        }
        return dz >= 0 ? Direction.SOUTH : Direction.NORTH;
    }

    // --- life

    // isAlive
    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    // Takes the entity out of the world; its capabilities go invalid.
    public void setRemoved() {
        removed = true;
        invalidateCaps();
    }

    // discard
    public void m_146870_() {
        setRemoved();
    }

    // hurt: a plain entity takes no damage
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    // damageSources
    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    // spawnAtLocation: drops a stack at the entity's feet
    public ItemEntity m_19983_(ItemStack stack) {
        return spawnAtLocation(stack, 0.0F);
    }

    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || level.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, x, y + yOffset, z, stack);
        if (captureDrops != null) {
            captureDrops.add(item);
        } else {
            level.m_7967_(item);
        }
        return item;
    }

    // Forge: while a collection is set, dropped items go into it instead of the level.
    public Collection<ItemEntity> captureDrops() {
        return captureDrops;
    }

    public Collection<ItemEntity> captureDrops(Collection<ItemEntity> value) {
        Collection<ItemEntity> old = captureDrops;
        captureDrops = value;
        return old;
    }

    // saveWithoutId: what a save keeps of the entity; Forge adds its persistent data and the
    // attached capabilities
    public CompoundTag saveWithoutId(CompoundTag tag) {
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData.copy());
        }
        tag.m_128365_("ForgeCaps", serializeCaps());
        return tag;
    }

    // load: reads back what saveWithoutId wrote
    public void load(CompoundTag tag) {
        if (tag.m_128441_("ForgeData")) {
            persistentData = tag.m_128469_("ForgeData").copy();
        }
        if (tag.m_128441_("ForgeCaps")) {
            deserializeCaps(tag.m_128469_("ForgeCaps"));
        }
    }

    // Forge: data that mods keep on the entity
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }
}
