/*
 * Holds a message tree built by its setters and serializes it into a ProtoWriter as one table of
 * 17 fields. Setters create nested nodes lazily, and two are aliases: setReturnType writes the
 * footer and addUsingString adds a label. writeTo first writes every present child object and
 * keeps the returned offsets. Only then does it open the table and place each offset in its fixed
 * slot, so nested data is already in the writer before startTable; absent fields are written as 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ProtoConfigMessage extends ClassLoaderBase2 {

  public NamedValue titleItem;
  public ValueNode subtitleItem;
  public ValueNode footerItem;
  public ListNode listConfig;
  public List<NamedValue> itemList;
  public List<TypedIntHolder> tagList;
  public ListNode childGroup;

  /**
   * Creates itemList on first use and appends a NamedValue(1, ...) entry; repeated calls append
   * duplicates.
   */
  public static void addOnHomepageNetStart(ProtoConfigMessage message) {
    List<NamedValue> list = message.itemList;
    if (list == null) list = new ArrayList<>();
    message.itemList = list;
    list.add(new NamedValue(1, "onHomepageNetStart"));
  }

  /**
   * Each call replaces the previous subtitle node rather than adding to it.
   */
  public static void setSubtitle(ProtoConfigMessage message, String value) {
    ValueNode node = new ValueNode();
    node.setValue(5, value);
    message.subtitleItem = node;
  }

  public static void setTitle(ProtoConfigMessage message, String value) {
    message.titleItem = new NamedValue(5, value);
  }

  public static void setFooter(ProtoConfigMessage message, String value) {
    ValueNode node = new ValueNode();
    node.setValue(5, value);
    message.footerItem = node;
  }

  /**
   * Returns the offset of the finished table; each nested writeTo call also returns an offset that
   * is held until the table is built.
   */
  @Override
  public final int writeTo(ProtoWriter output) {
    int titleInt = 0;
    NamedValue titleValue = titleItem;
    if (titleValue != null) {
      titleInt = titleValue.writeTo(output);
    }

    int subtitleInt = 0;
    ValueNode subtitleNode = subtitleItem;
    if (subtitleNode != null) {
      subtitleInt = subtitleNode.writeTo(output);
    }

    int footerInt = 0;
    ValueNode footerNode = footerItem;
    if (footerNode != null) {
      footerInt = footerNode.writeTo(output);
    }

    int listConfigInt = 0;
    ListNode listConfigNode = listConfig;
    if (listConfigNode != null) {
      listConfigInt = listConfigNode.writeTo(output);
    }

    int itemListInt = 0;
    List<NamedValue> itemsList = itemList;
    if (itemsList != null) {
      ArrayList<Integer> ids = new ArrayList<>(CollectionUtils.sizeOrDefault(itemsList, 10));
      for (NamedValue item : itemsList) {
        ids.add(item.writeTo(output));
      }
      int[] array = CollectionUtils.toIntArray(ids);
      // Item offsets are kept in list order and written as one offset vector.
      itemListInt = output.createOffsetVector(array);
    }

    int tagListArrayInt = 0;
    List<TypedIntHolder> tagsList = tagList;
    if (tagsList != null) {
      ArrayList<UnsignedByte> list2 = new ArrayList<>(CollectionUtils.sizeOrDefault(tagsList, 10));
      for (TypedIntHolder holder : tagsList) {
        int tag = holder.index;
        // Only tag indexes 1 to 6 are accepted, each stored unchanged as a byte; 0 or any larger
        // value throws a NullPointerException through throw null.
        if (tag == 0) throw null;
        byte value;
        switch (tag) {
          case 1: value = 1; break;
          case 2: value = 2; break;
          case 3: value = 3; break;
          case 4: value = 4; break;
          case 5: value = 5; break;
          case 6: value = 6; break;
          default: throw null;
        }
        list2.add(new UnsignedByte(value));
      }
      int size = list2.size();
      byte[] bytes = new byte[size];
      int idx = 0;
      for (UnsignedByte ub : list2) {
        bytes[idx++] = ub.value;
      }
      // This is a vector of one-byte elements aligned to 1, and the bytes are pushed from the last
      // index down to 0.
      output.startVector(1, size, 1);
      for (int i = size - 1; i > -1; i--) {
        output.addByte(bytes[i]);
      }
      tagListArrayInt = output.endVector();
    }

    int tagListRefsInt = 0;
    List<TypedIntHolder> tagsList2 = tagList;
    // Built from the same tagList as the byte vector, so entry i here pairs with byte i there.
    // Each holder's target must be a ClassLoaderBase2.
    if (tagsList2 != null) {
      // Each holder's target is written in list order, so offset i pairs with byte i of the vector
      // above.
      ArrayList<Integer> list3 = new ArrayList<>(CollectionUtils.sizeOrDefault(tagsList2, 10));
      for (TypedIntHolder holder : tagsList2) {
        list3.add(((ClassLoaderBase2) holder.target).writeTo(output));
      }
      int[] array = CollectionUtils.toIntArray(list3);
      output.startVector(4, array.length, 4);
      for (int i = array.length - 1; i > -1; i--) {
        output.addOffset(array[i]);
      }
      tagListRefsInt = output.endVector();
    }

    int childGroupInt = 0;
    ListNode childGroupNode = childGroup;
    if (childGroupNode != null) {
      childGroupInt = childGroupNode.writeTo(output);
    }

    // Of the seventeen slots, only 0, 2, 3, 4, 7, 9, 10 and 11 can carry an offset; the rest are
    // always 0.
    output.startTable(17);
    int[] slots = new int[17];
    slots[16] = 0;
    slots[15] = 0;
    slots[14] = 0;
    slots[13] = 0;
    slots[12] = 0;
    slots[11] = childGroupInt;
    slots[10] = tagListRefsInt;
    slots[9] = tagListArrayInt;
    slots[8] = 0;
    slots[7] = itemListInt;
    slots[6] = 0;
    slots[5] = 0;
    slots[4] = listConfigInt;
    slots[3] = footerInt;
    slots[2] = subtitleInt;
    slots[1] = 0;
    slots[0] = titleInt;

    for (int i = 0; i < 17; i++) {
      // Fields go in from slot 16 down to slot 0: i = 0 adds slot 16 and i = 16 adds the title in
      // slot 0.
      output.addField(16 - i, slots[16 - i]);
    }

    int result = output.endTable();
    output.finish(result);
    return result;
  }

  /**
   * Appends a NamedValue(5, text) entry to itemList, creating the list on first use.
   */
  public final void addLabel(String text) {
    List<NamedValue> list = this.itemList;
    if (list == null) list = new ArrayList<>();
    this.itemList = list;
    list.add(new NamedValue(5, text));
  }

  /**
   * Builds the child group lazily as a ListNode(0) holding a list of messages; writeTo writes that
   * group into slot 11.
   */
  public final void addChild(ProtoConfigMessage child) {
    ListNode childGroup = this.childGroup;
    if (childGroup == null) childGroup = new ListNode(0);
    this.childGroup = childGroup;

    List<ProtoConfigMessage> options = (List<ProtoConfigMessage>) childGroup.items;
    if (options == null) options = new ArrayList<>();
    childGroup.items = options;

    options.add(child);
  }

  /**
   * Replaces listConfig with a new ListNode(1) holding one wrapper per tab, in order; a null tab
   * adds a null entry, and no tabs leaves an empty list.
   */
  public final void setTabs(String... tabs) {
    ListNode listConfig = new ListNode(1);
    listConfig.items = new ArrayList<>(EmptyList.INSTANCE);
    for (String tab : tabs) {
      ItemWrapper wrapper = null;
      if (tab != null) {
        wrapper = new ItemWrapper();
        ValueNode node = new ValueNode();
        node.setValue(5, tab);
        wrapper.label = node;
      }
      List<ItemWrapper> list = (List<ItemWrapper>) listConfig.items;
      if (list == null) list = new ArrayList<>();
      listConfig.items = list;
      list.add(wrapper);
    }
    this.listConfig = listConfig;
  }

  public static void setReturnType(ProtoConfigMessage message, String value) {
    setFooter(message, value);
  }

  public final void addUsingString(String text) {
    addLabel(text);
  }

  public final void addParameterType(String type) {
    // setTabs overwrites listConfig, so when an earlier config with a list exists, the new single
    // entry is moved onto it and the earlier config is restored. Calling with "int" then "long"
    // leaves one config whose items are the "int" and "long" wrappers.
    ListNode previous = this.listConfig;
    setTabs(type);
    if (previous != null && previous.items != null) {
      previous.items.addAll(this.listConfig.items);
      this.listConfig = previous;
    }
  }
}
