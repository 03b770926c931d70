package com.torteren.contact.call.phonecontact.presentation.commons.models

/**
 * The caller chooses T for bind, so each implementation must cast item to the type it expects.
 */
interface ViewHolder {

    /**
     * Метод для привязки данных к элементу ViewHolder в RecyclerView.
     *
     * @param [item] - данные для отображения, тип данных определяется параметром обобщения (T).
     * @param [position] - позиция элемента в списке.
     *
     * Этот метод должен быть переопределен в классах, которые реализуют интерфейс.
     */
    fun <T> bind(item: T, position: Int)
}
