package com.torteren.contact.call.phonecontact.presentation.commons.models

/**
 * Класс, представляющий заголовок в списке, используемый для группировки элементов.
 * <p>
 * Заголовок может задаваться с помощью ID строки или текстового заголовка.
 * </p>
 *
 * @param [titleKey] - идентификатор строки, используемый для получения локализованного текста заголовка из ресурсов.
 * @param [title] - строка с текстом заголовка, который будет отображаться в списке.
 *
 * @see [Item] Интерфейс, представляющий элементы списка.
 * @see [Item.Type.HEADER] Тип элемента, используемый для заголовков.
 */
data class ItemHeader(
    var titleKey: Int? = null,
    var title: String? = null
) : Item {

    /**
     * Declared outside the constructor, so equals, hashCode and copy of this data class ignore it;
     * always starts unselected.
     */
    override var isSelected: Boolean = false

    override val itemType: Item.Type
        get() = Item.Type.HEADER
}
