package unnamed;

/**
 * @ClassName: ItemTypeProvider
 * @Description: 数据类型提供者
 */
public interface ItemTypeProvider {
    int getItemType();
}
